package com.myphotokeyboard.theme_keyboard.colroad.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;

import unnamed.ForegroundAppWatcher;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Timer().schedule(new ForegroundAppWatcher(getApplicationContext(), true), 0, 500);
    }
}
