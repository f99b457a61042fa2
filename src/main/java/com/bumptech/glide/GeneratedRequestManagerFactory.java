/*
 * Supplies Glide's request-manager retriever with managers of the app's ImageRequestManager type;
 * GeneratedAppGlideModuleImpl returns a new factory from each getRequestManagerFactory call.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.ImageRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Makes the app's ImageRequestManager wherever Glide makes a request manager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    // All four arguments pass through unchanged, so the manager is bound to the lifecycle and tree
    // node Glide chose.
    return new ImageRequestManager(glide, lifecycle, treeNode, context);
  }
}
