// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): the global configuration
// every check uses.
package org.lzh.framework.updatepluginlib;

import android.content.Context;

import org.lzh.framework.updatepluginlib.creator.ApkFileCreator;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.creator.InstallCreator;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

/**
 * Holds one shared configuration object, returned by getConfig, whose setters each store one value
 * and return that same object so calls can be chained.
 */
public class UpdateConfig {

    private static final UpdateConfig INSTANCE = new UpdateConfig();

    String url;
    ApkFileCreator fileCreator;
    DialogCreator updateDialogCreator;
    InstallCreator installDialogCreator;
    UpdateStrategy strategy;
    UpdateParser parser;
    Context context;

    public static UpdateConfig getConfig() {
        return INSTANCE;
    }

    /** The URL the check GETs. */
    public UpdateConfig url(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig fileCreator(ApkFileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public UpdateConfig updateDialogCreator(DialogCreator updateDialogCreator) {
        this.updateDialogCreator = updateDialogCreator;
        return this;
    }

    public UpdateConfig installDialogCreator(InstallCreator installDialogCreator) {
        this.installDialogCreator = installDialogCreator;
        return this;
    }

    public UpdateConfig strategy(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public UpdateConfig jsonParser(UpdateParser parser) {
        this.parser = parser;
        return this;
    }

    /** The application context, taken from the Activity of the latest check. */
    public Context getContext() {
        return context;
    }
}
