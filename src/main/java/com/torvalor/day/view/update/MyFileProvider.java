/*
 * Empty FileProvider subclass; all of its behavior comes from AndroidX FileProvider.
 */
package com.torvalor.day.view.update;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
