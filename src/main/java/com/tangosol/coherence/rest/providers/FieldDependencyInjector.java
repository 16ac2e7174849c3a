/*
 * Jersey singleton provider that fills fields annotated with Inject by their declared type,
 * through the base class lookup.
 */
package com.tangosol.coherence.rest.providers;

import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;
import com.tangosol.coherence.rest.util.Inject;

import java.lang.reflect.Type;

import javax.ws.rs.ext.Provider;

@Provider
public class FieldDependencyInjector
        extends AbstractDependencyInjector
        implements InjectableProvider<Inject, Type> {
    public ComponentScope getScope() {
        return ComponentScope.Singleton;
    }

    public Injectable getInjectable(ComponentContext componentContext,
                                    Inject inject, Type type) {
        final Object oValue = getValue(type);
        // null means this provider supplies nothing for that type; otherwise the value is resolved
        // once here and the same object is always returned.
        return oValue == null ? null : new Injectable() {
            public Object getValue() {
                return oValue;
            }
        };
    }
}
