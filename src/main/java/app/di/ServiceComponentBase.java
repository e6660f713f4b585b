/*
 * Declares the service graph contract and adds the push entry point used to inject the push
 * service.
 */
package app.di;

import app.push.PushEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements PushEntryPoint, ServiceComponent, GeneratedComponent {
}
