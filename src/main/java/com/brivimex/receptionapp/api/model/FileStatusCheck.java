/*
 * Gathers the FileOverview results from an untyped array and derives file lists from them. Each
 * overview with status OK contributes at most its first File. The methods keep those files that
 * have a take-in date or a pick-up date, or remove them from a list the caller passes in.
 * Overviews with other statuses are skipped, and two of the methods log them at debug level.
 */
package com.brivimex.receptionapp.api.model;

import android.util.Log;

import com.brivimex.receptionapp.api.ApiStatuses;
import com.brivimex.receptionapp.data.model.File;

import java.util.ArrayList;
import java.util.List;

public class FileStatusCheck {
    private List<FileOverview> fileOverviews = new ArrayList<>();

    public FileStatusCheck(Object[] o) {
        for (Object object : o) {
            if (object instanceof FileOverview) {
                fileOverviews.add((FileOverview) object);
            }
        }
    }

    /**
     * Example: three OK overviews whose first files have dateIn set, null and set, plus one OK
     * overview with no files, yield two files.
     */
    public List<File> getFilesTakenIn() {
        List<File> returnFiles = new ArrayList<>();

        for (FileOverview fileOverview : fileOverviews) {
            if (fileOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<File> files = fileOverview.getFiles();

                if (files.size() > 0) {
                    File file = files.get(0);

                    if (file.getDateIn() != null) {
                        returnFiles.add(file);
                    }
                }
            } else {
                Log.d("FileStatusCheck", "line 40: " + fileOverview.getStatus());
            }
        }

        return returnFiles;
    }

    /**
     * Changes and returns the list passed in; removeAll matches by File.equals, so only entries
     * equal to the first file of an OK overview are removed.
     */
    public List<File> removeApiFiles(List<File> files) {

        List<File> apiFiles = new ArrayList<>();
        for (FileOverview fileOverview : fileOverviews) {
            if (fileOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<File> fileOverviewFiles = fileOverview.getFiles();

                if (fileOverviewFiles.size() > 0) {
                    File file = fileOverviewFiles.get(0);
                    apiFiles.add(file);
                }
            } else {
                Log.d("FileStatusCheck", "line 57: " + fileOverview.getStatus());
            }
        }

        files.removeAll(apiFiles);

        return files;
    }

    /**
     * Same selection as getFilesTakenIn but by pick-up date, and statuses that are not OK are not
     * logged.
     */
    public List<File> getFilesPickedUp() {
        List<File> returnFiles = new ArrayList<>();

        for (FileOverview fileOverview : fileOverviews) {
            if (fileOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                List<File> files = fileOverview.getFiles();

                if (files.size() > 0) {
                    File file = files.get(0);

                    if (file.getPickUpDate() != null) {
                        returnFiles.add(file);
                    }
                }
            }
        }

        return returnFiles;
    }
}
