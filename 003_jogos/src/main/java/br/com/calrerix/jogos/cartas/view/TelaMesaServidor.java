/*
 * Contract for a table screen: open with an environment and channel, receive lines, disconnect or
 * abandon.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.truco.servidor.AmbienteMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.Canal;

public interface TelaMesaServidor {

    void abrir(AmbienteMesa ambiente, Canal canal);

    void receber(String fala);

    void desconectar();

    void abandonar();

}
