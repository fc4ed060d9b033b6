package com.lanbevo.agro;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: loads the settings, lines and markers from the database, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Model.getInstance().init(this, this);
        DAO.getInstance().init(getApplicationContext());
        DAO.getInstance().loadInfoTable();
        DAO.getInstance().loadPointTable();
        DAO.getInstance().loadMarkerTable();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
