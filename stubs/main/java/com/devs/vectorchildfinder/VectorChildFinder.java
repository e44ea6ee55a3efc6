// Stand-in for com.devs.vectorchildfinder.VectorChildFinder (no registry here serves it): shows a vector drawable in an ImageView and recolours its named paths.
package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.support.annotation.DrawableRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.Xml;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

import javax.annotation.Nonnull;

public class VectorChildFinder {

    @Nonnull
    private final VectorDrawableCompat drawable;

    /**
     * Inflates the vector with the support library's own renderer (never the platform's, whose
     * paths cannot be reached) and sets it on the ImageView.
     */
    public VectorChildFinder(@Nonnull Context context, @DrawableRes int vectorRes, @Nonnull ImageView imageView) {
        final Resources resources = context.getResources();
        final XmlResourceParser parser = resources.getXml(vectorRes);
        try {
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            drawable = VectorDrawableCompat.createFromXmlInner(resources, parser, Xml.asAttributeSet(parser), context.getTheme());
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot inflate vector drawable " + vectorRes, e);
        } finally {
            parser.close();
        }
        // A cached bitmap would keep showing the colours of its first drawing.
        call(drawable, "setAllowCaching", new Class<?>[]{boolean.class}, false);
        imageView.setImageDrawable(drawable);
    }

    /**
     * The path with this android:name, or null if the vector has none.
     */
    public VFullPath findPathByName(@Nonnull String name) {
        final Object target = call(drawable, "getTargetByName", new Class<?>[]{String.class}, name);
        return target != null && target.getClass().getSimpleName().equals("VFullPath") ? new VFullPath(target) : null;
    }

    public class VFullPath {
        @Nonnull
        private final Object path;

        VFullPath(@Nonnull Object path) {
            this.path = path;
        }

        public void setFillColor(int color) {
            call(path, "setFillColor", new Class<?>[]{int.class}, color);
            drawable.invalidateSelf();
        }
    }

    // VectorDrawableCompat keeps these members package-private.
    private static Object call(@Nonnull Object target, @Nonnull String methodName,
                               @Nonnull Class<?>[] parameterTypes, Object... args) {
        try {
            final Method method = target.getClass().getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot call " + methodName + " on " + target.getClass().getName(), e);
        }
    }
}
