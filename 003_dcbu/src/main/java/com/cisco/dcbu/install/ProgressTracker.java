/*
 * Callbacks reporting the current download file, its percent done, and each extracted file.
 */
package com.cisco.dcbu.install;

interface ProgressTracker
{
    public void startDownload(String file);
    public void setDownloadPercent(int progress);
    public void startExtract(String file);
    public void extractFile(String file);
}
