/*
 * Decides whether the automatic player plays a hand of eleven. isJogar is true for any of the four
 * doubled pairs or for more than one manilha, and isCorrer is its exact negation.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.truco.TrucoFachada;

public class DecisaoMaoOnzeAutomaticoTruco {

    private TrucoFachada truco;

    public DecisaoMaoOnzeAutomaticoTruco(TrucoFachada truco) {
        super();
        this.truco = truco;
    }

    public boolean isJogar() {
        if (truco.isCasalMaiorDupla()) {
            return true;
        }

        if (truco.isCasalPretoDupla()) {
            return true;
        }

        if (truco.isCasalMenorDupla()) {
            return true;
        }

        if (truco.isCasalVermelhoDupla()) {
            return true;
        }

        // A single manilha, with quantidadeManilhas() returning 1, is not enough and gives false.
        if (truco.quantidadeManilhas() > 1) {
            return true;
        }

        return false;
    }

    public boolean isCorrer() {
        if (isJogar()) {
            return false;
        }

        return true;
    }

}
