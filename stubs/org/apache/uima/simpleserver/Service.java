/*
 * Stand-in for UIMA Simple Server's Service, which is not served anywhere this project can reach.
 * LinkWithUCompare only declares a field of this type, so the class is empty.
 */
package org.apache.uima.simpleserver;

public class Service {
}
