/*
 * Activity that on creation only inflates layout cq; two static helpers each print Hello.
 */
package com.velvovex.cm.j9;

import android.app.Activity;
import android.os.Bundle;

import com.tool.power.sweep.clean.R;

public class A0Activity extends Activity{

    
    public static void sayHello(String[] argments){
            System.out.println("Hello");
        }

    public static void greet(String[] argments){
            System.out.println("Hello");
        }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets layout cq as the full window content, with nothing bound afterwards.
        setContentView(R.layout.cq);
    }
}
