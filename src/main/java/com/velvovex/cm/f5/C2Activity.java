/*
 * Activity that on creation only inflates layout cg, with one static helper that prints Hello
 * whatever it is passed.
 */
package com.velvovex.cm.f5;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class C2Activity extends Activity{


    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cg);
    }
}
