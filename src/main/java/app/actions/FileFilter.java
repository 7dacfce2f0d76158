package app.actions;

import java.io.File;

import app.functions.Mapper;

import app.lang.KotlinIntrinsics;

import app.util.Selector;

/**
 * Predicate that returns a boxed Boolean, true only for regular files, so directories are filtered
 * out.
 */
public final class FileFilter implements Mapper, Selector {
    @Override
    public final Object accept(Object obj) {
        File it = (File) obj;
        KotlinIntrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.isFile());
    }
}
