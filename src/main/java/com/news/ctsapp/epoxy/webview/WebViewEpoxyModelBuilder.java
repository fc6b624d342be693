/*
 * Declares the chained setup API for a web-view cell in an Epoxy list, which WebViewEpoxyModel_
 * implements. Every method returns the builder, so a model can be configured in one expression
 * before it is added to a controller.
 */
package com.news.ctsapp.epoxy.webview;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.news.ctsapp.model.WebViewModel;

import org.jetbrains.annotations.NotNull;

public interface WebViewEpoxyModelBuilder {

    /**
     * The four listener setters are optional, and a null argument clears the listener.
     */
    WebViewEpoxyModelBuilder onBind(OnModelBoundListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelBoundListener);

    WebViewEpoxyModelBuilder onUnbind(OnModelUnboundListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelUnboundListener);

    WebViewEpoxyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelVisibilityStateChangedListener);

    WebViewEpoxyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<WebViewEpoxyModel_, WebViewEpoxyModel.Holder> onModelVisibilityChangedListener);

    /**
     * Must not be null. Its value takes part in the model's equality, so a different value marks
     * the cell as changed.
     */
    WebViewEpoxyModelBuilder webViewModel(@NotNull WebViewModel webViewModel);

    /**
     * These overloads offer different ways to form the stable id that Epoxy uses to match models
     * across rebuilds.
     */
    WebViewEpoxyModelBuilder id(long id);

    WebViewEpoxyModelBuilder id(@Nullable Number... ids);

    WebViewEpoxyModelBuilder id(long id1, long id2);

    WebViewEpoxyModelBuilder id(@Nullable CharSequence key);

    WebViewEpoxyModelBuilder id(@Nullable CharSequence key1, @Nullable CharSequence... keys);

    WebViewEpoxyModelBuilder id(@Nullable CharSequence key, long id);

    WebViewEpoxyModelBuilder layout(@LayoutRes int layoutRes);

    WebViewEpoxyModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
