/*
 * Activity whose onCreate only inflates layout cp; two static helpers print Hello.
 */
package com.velvovex.cm.i8;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class C2Activity extends Activity{


    /**
     * The array argument is not read, so null is accepted.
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
        setContentView(R.layout.cp);
    }
}
