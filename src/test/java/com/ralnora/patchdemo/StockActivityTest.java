/*
 * Robolectric tests that start StockActivity with preset preferences and read its screen text once
 * the stock check has finished.
 */
package com.ralnora.patchdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {
  static String show(String item) throws Exception {
    ActivityController<StockActivity> controller = Robolectric.buildActivity(StockActivity.class);
    // Preferences are written before setup() so that creating the activity already sees the item
    // and server address.
    controller.get().getPreferences(0).edit().putString("item", item)
        .putString("server", "127.0.0.1:18741").commit();
    TextView view = (TextView) shadowOf(controller.setup().get()).getContentView();
    // Polls until the text no longer starts with "Checking". Idling the main looper runs the tasks
    // queued on the main thread, and the sleep gives pending work time to post.
    while (view.getText().toString().startsWith("Checking")) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return view.getText().toString();
  }

  @Test
  public void showsStockOrFailure() throws Exception {
    assertEquals("Item A104\nStock: 12", show(null));
    assertEquals("Item C9\nStock server unavailable", show("C9"));
  }
}
