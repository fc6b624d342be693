/*
 * An empty public class whose only member is a public no-argument constructor.
 */
package com.news.ctsapp;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
