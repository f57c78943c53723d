/*
 * Serializable label with a count that starts at -1.
 */
package app.core;

import java.io.Serializable;

public class NamedCount implements Serializable {
  
    public String label = "";
    public int count = -1;
}
