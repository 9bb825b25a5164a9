/*
 * Activity that on creation only inflates layout ch; its single static helper prints Hello and
 * ignores its argument.
 */
package com.velvovex.cm.g6;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{


    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch);
    }
}
