/*
 * Activity whose onCreate only inflates layout cf; two static helpers beside it print Hello.
 */
package com.velvovex.cm.f5;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class B1Activity extends Activity{


    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }

    /**
     * Ignores its argument; the same line is printed for any input.
     */
    public static void greet(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cf);
    }
}
