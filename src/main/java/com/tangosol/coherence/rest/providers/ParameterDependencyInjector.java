/*
 * Jersey singleton provider for Inject-annotated method parameters, resolving each one by its
 * declared type through the base class lookup.
 */
package com.tangosol.coherence.rest.providers;

import com.sun.jersey.api.model.Parameter;
import com.sun.jersey.core.spi.component.ComponentContext;
import com.sun.jersey.core.spi.component.ComponentScope;
import com.sun.jersey.spi.inject.Injectable;
import com.sun.jersey.spi.inject.InjectableProvider;
import com.tangosol.coherence.rest.util.Inject;

import javax.ws.rs.ext.Provider;

@Provider
public class ParameterDependencyInjector
        extends AbstractDependencyInjector
        implements InjectableProvider<Inject, Parameter> {
    public ComponentScope getScope() {
        return ComponentScope.Singleton;
    }

    public Injectable getInjectable(ComponentContext componentContext,
                                    Inject inject, Parameter parameter) {
        // The parameter type must equal one of the four supported classes exactly.
        final Object oValue = getValue(parameter.getParameterType());
        // null means this provider supplies nothing; otherwise the Injectable returns the one
        // value resolved above.
        return oValue == null ? null : new Injectable() {
            public Object getValue() {
                return oValue;
            }
        };
    }
}
