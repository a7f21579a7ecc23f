/*
 * Opens a URL in the desktop's default browser via java.awt.Desktop; a malformed URL or an I/O
 * failure is logged at SEVERE and not rethrown, so callers get no error.
 */
package br.com.calrerix.lib.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NavegadorWeb {

    public static void abrirPagina(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (URISyntaxException ex) {
            Logger.getLogger(NavegadorWeb.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(NavegadorWeb.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
