package com.evdatix.leechdom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command: starts the app from StarActivity under Robolectric, accepts the
 * privacy consent and prints the texts that the screen it reaches shows.
 */
public class Launch extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = startApp();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        print(laidOut(main.getWindow().getDecorView()));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
