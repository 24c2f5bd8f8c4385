/*
 * Supplies components with shared configuration, an API data source and a view factory.
 */
package app.component;

import net.ellazo.ApiService;

import app.view.ViewFactory;

import app.config.ComponentConfig;

public interface ComponentRegistry {
    ComponentConfig getConfig();

    ApiService getDataSource();

    ViewFactory getViewFactory();
}
