package com.example.querrytrains.view;

/**
 * The screen the home banner opens: the same Baidu map screen.
 */
public class BaiduActivity extends BaiduMapActivity {
}
