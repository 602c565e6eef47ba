/*
 * Loads every binding class whose source sits in the main databinding package and inflates it
 * against a themed activity. A layout that lacks a view its binding needs, or has it with another
 * class, makes inflate fail and so fails the test.
 */
package com.solrinix.genappportal.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every binding class binds its layout: each view that it requires is there, of its class. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    @Test
    public void everyBindingBindsItsLayout() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before inflating so that layouts using theme attributes can resolve
        // them.
        a.setTheme(com.solrinix.genappportal.R.style.AppTheme);
        // The path is relative to the working directory, so the test must run from the module root
        // for the sources to be found.
        File[] sources = new File("src/main/java/com/solrinix/genappportal/databinding").listFiles();
        for (File f : sources) {
            String name = BindingsTest.class.getPackage().getName() + "." + f.getName().replace(".java", "");
            // Calls each class's static inflate(LayoutInflater) by reflection. An exception thrown
            // inside it comes back as an InvocationTargetException and fails the test with it.
            ViewBinding b = (ViewBinding) Class.forName(name).getMethod("inflate", LayoutInflater.class)
                    .invoke(null, LayoutInflater.from(a));
            assertNotNull(name, b.getRoot());
        }
    }
}
