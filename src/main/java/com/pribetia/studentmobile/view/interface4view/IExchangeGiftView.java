/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IExchangeGiftView {
}
