package com.pritevo.anycam.api.updateapk;

import java.io.File;

/**
 * App update: check the server's version, download the new package and install it.
 */
public interface IUpDateApkPresenter {

	void CheckVerson(boolean isMain);

	void downLoadApk();

	void installApk(File file);

	String getApkVersonCode();

	String getApkVersonName();
}
