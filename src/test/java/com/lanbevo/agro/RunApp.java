package com.lanbevo.agro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lanbevo.agro.databinding.ViewLeftPanelBinding;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would (README: run the app): a landscape tablet, then AppHost's
 * start, SplashActivity and MainActivity with the main looper run for some seconds; saves a
 * screenshot to target/screen.png and prints what the bottom panel shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        AppHost app = new AppHost();
        AppHost.idle(3000);
        View root = app.activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewLeftPanelBinding panel = app.binding.llBottomPanel;
        System.out.println("Bottom panel: speed " + panel.tvSpeed.getText() + ", total " + panel.tvDistanceTotal.getText()
                + ", current " + panel.tvDistanceCurrent.getText() + ", area " + panel.tvAreaPath.getText()
                + ", field " + panel.tvAreaField.getText());
    }
}
