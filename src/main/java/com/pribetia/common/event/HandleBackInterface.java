/*
 * Single-method callback for back presses, with the return rule given in its Javadoc.
 */
package com.pribetia.common.event;

public interface HandleBackInterface {
  /**
   * @return 返回true时，表示Fragment已处理返回逻辑；返回false时，Activity进行相应处理。
   */
  public boolean onBackPressed();
}
