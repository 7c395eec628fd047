/*
 * Reads an item code from the activity's preferences, fetches its stock from an HTTP service on a
 * background thread, and posts the count or a failure note back to the text view.
 */
package com.ralnora.patchdemo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public final class StockActivity extends Activity {
  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);

    TextView view = new TextView(this);
    view.setTextSize(22);
    view.setPadding(40, 100, 40, 40);
    setContentView(view);

    SharedPreferences prefs = getPreferences(MODE_PRIVATE);
    String item = prefs.getString("item", "A104");
    // Writing the value back stores the default "A104" on first run.
    prefs.edit().putString("item", item).apply();
    view.setText("Checking stock for " + item);

    // Network calls must stay off the main thread on Android.
    new Thread(() -> {
      String message;
      try {
        int count = fetchStock(item);
        message = "Item " + item + "\nStock: " + count;
      } catch (Exception error) {
        message = "Item " + item + "\nStock server unavailable";
      }
      // Lambdas can capture only effectively final locals.
      String result = message;
      runOnUiThread(() -> view.setText(result));
    }).start();
  }

  private int fetchStock(String item) throws Exception {
    URL url = new URL("http://" + getPreferences(MODE_PRIVATE).getString("server", "10.0.2.2:18741")
        + "/stock?sku=" + URLEncoder.encode(item, "UTF-8"));
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    connection.setConnectTimeout(2000);
    connection.setReadTimeout(2000);
    // An error HTTP status makes getInputStream throw.
    try (InputStream input = connection.getInputStream()) {
      String text = new String(input.readAllBytes(), "UTF-8");
      // A body such as {"stock": 12} returns 12; a missing or non-numeric field throws, which
      // onCreate reports as unavailable.
      return new JSONObject(text).getInt("stock");
    } finally {
      connection.disconnect();
    }
  }
}
