/*
 * Empty entry point installed in the singleton component and tied to App; SingletonComponentBase
 * implements it.
 */
package app.di;

import com.obmevio.kxmysc.android.App;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = App.class)
@GeneratedEntryPoint
public interface HiltSingletonEntryPoint {}
