package com.lanmera.resume.maker;

import android.support.v7.app.AppCompatActivity;

public class ResumeList extends AppCompatActivity {
}
