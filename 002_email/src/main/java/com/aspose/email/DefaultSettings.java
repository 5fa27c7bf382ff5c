/*
 * Component under componentKey3; the no-argument form starts with one DateTimeProperty2 property,
 * the other takes a supplied list.
 */
package com.aspose.email;

class DefaultSettings extends VComponent {
    public DefaultSettings() {
        super(componentKey3);
        getProperties().add(new DateTimeProperty2());
    }

    public DefaultSettings(PropertyList props) {
        super(componentKey3, props);
    }
}
