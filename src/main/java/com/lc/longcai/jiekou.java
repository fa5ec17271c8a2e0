/*
 * Declares one no-argument callback, move, for implementers to define.
 */
package com.lc.longcai;

public interface jiekou {
  void move();
}
