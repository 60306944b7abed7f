/*
 * Points page callbacks: reload with the points as a string, or report failure.
 */
package com.pribetia.studentmobile.view.interface4view;

public interface IMyPointIndexView {
    void reLoadPoint(String data);
    void onFail();
}
