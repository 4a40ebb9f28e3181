/*
 * Filter for ContactPhotoWriter.updatePhotosFromDir that accepts every name except size.txt,
 * compared case-insensitively; subfolders still pass the filter.
 */
package com.ixderex.setphoto.contacts;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 排除size.txt的文件过滤器. 过滤出非size.txt文件
 *
 */
final class ExcludeSizeFileFilter implements FilenameFilter {

    private final ContactPhotoWriter owner;
    
    ExcludeSizeFileFilter(ContactPhotoWriter owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return !"size.txt".equalsIgnoreCase(filename);
    }

}
