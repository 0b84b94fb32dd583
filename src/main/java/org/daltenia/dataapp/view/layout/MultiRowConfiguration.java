/*
 * Subclass that only reuses MultiBaseConfiguration under the same "configuration" root element.
 */
package org.daltenia.dataapp.view.layout;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "configuration")
public class MultiRowConfiguration extends MultiBaseConfiguration {
}
