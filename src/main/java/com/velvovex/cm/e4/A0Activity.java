/*
 * Activity that on creation only inflates layout cb; the two static helpers just print Hello.
 */
package com.velvovex.cm.e4;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{


    /**
     * The argument is unused, so any array, including null, gives the same output.
     */
    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }

    public static void greet(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cb);
    }
}
