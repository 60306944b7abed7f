/*
 * Runs four web package checks in sequence on a background thread: checkLocalH5Package and then
 * checkRemoteH5Package with true, then the same pair with false. Each check starts from the
 * previous check's CheckWebCallback.onFinish, and the caller's onFinish fires after the fourth. If
 * any check never calls back, the later checks and the caller's onFinish never run.
 */
package com.pribetia.bztconfig.service.impl;

import com.pribetia.bztconfig.service.IWebPackageUpdateService;
import com.pribetia.bztconfig.utils.CheckWebPackageUtils;

public class WebPackageUpdateServiceImpl implements IWebPackageUpdateService {
    @Override
    public void updateWebPackage(final WebPackageUpdateCallback callback) {
        // Returns at once. onStart runs on the new worker thread before the first check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
                updateBaseWebPackage(callback);
            }
        }).start();
    }

    private void updateBaseWebPackage(final WebPackageUpdateCallback callback) {
        CheckWebPackageUtils.getInstance().checkLocalH5Package(true, new CheckWebPackageUtils.CheckWebCallback() {
            @Override
            public void onFinish() {
                CheckWebPackageUtils.getInstance().checkRemoteH5Package(true, new CheckWebPackageUtils.CheckWebCallback() {
                    @Override
                    public void onFinish() {
                        updateBranchWebPackage(callback);
                    }
                });
            }
        });
    }

    private void updateBranchWebPackage(final WebPackageUpdateCallback callback) {
        CheckWebPackageUtils.getInstance().checkLocalH5Package(false, new CheckWebPackageUtils.CheckWebCallback() {
            @Override
            public void onFinish() {
                CheckWebPackageUtils.getInstance().checkRemoteH5Package(false, new CheckWebPackageUtils.CheckWebCallback() {
                    @Override
                    public void onFinish() {
                        // Reached only after all four checks have reported finish, in order.
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
            }
        });
    }
}
