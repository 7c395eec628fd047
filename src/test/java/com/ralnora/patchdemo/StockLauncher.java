/*
 * Prints the screen text for the item named by the "item" system property.
 */
package com.ralnora.patchdemo;

import org.junit.Test;

public class StockLauncher extends StockActivityTest {
  @Test
  public void launch() throws Exception {
    System.out.println(show(System.getProperty("item")));
  }
}
