// Stand-in for ButterKnife 8.4's binder interface (absent from 8.8.1), written from this app's old-format $$ViewBinder files.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
