/*
 * A Kotlin one-argument function that maps a File to Boolean.TRUE when File.isFile() holds, so
 * directories and missing paths give false.
 */
package app.actions;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileFilter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        File it = (File) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it.isFile());
    }
}
