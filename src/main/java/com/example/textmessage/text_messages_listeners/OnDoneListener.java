/*
 * Generic one-method callback that receives a result of type T on success.
 */
package com.example.textmessage.text_messages_listeners;

public interface OnDoneListener<T> {
  void onSuccess(T result);
}
