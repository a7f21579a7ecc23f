/*
 * Holds the automatic player's heuristic for a pending call, reading the hand and round results
 * from the TrucoFachada. isNovaChamada decides a counter-raise and isAceitar decides an
 * acceptance. isCorrer is true only when neither of them applies.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;

public class DecisaoChamadaAutomaticoTruco {

    private final TrucoFachada truco;

    public DecisaoChamadaAutomaticoTruco(TrucoFachada truco) {
        this.truco = truco;
    }

    public boolean isNovaChamada() {

        // A seat that made the last call never raises again. isAceitar has the same guard, so for
        // that seat isCorrer always returns true.
        if (truco.isChamouUltimaVez(truco.getCadeiraMesaType())) {
            return false;
        }

        if (truco.isCasalMaiorDupla()) {
            return true;
        }

        if (truco.isCasalPretoDupla()) {
            return true;
        }

        // Zap alone is not enough: it also needs the first or second round won, or the first round
        // tied.
        if (truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && truco.isZap()) {
            return true;
        }
        if (truco.isGanhouRodada(AndamentoRodadaTrucoType.SEGUNDA) && truco.isZap()) {
            return true;
        }
        if (truco.isEmpatouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && truco.isZap()) {
            return true;
        }

        return false;
    }

    public boolean isAceitar() {

        if (truco.isChamouUltimaVez(truco.getCadeiraMesaType())) {
            return false;
        }

        if (truco.isCasalMenorDupla()) {
            return true;
        }

        if (truco.isCasalVermelhoDupla()) {
            return true;
        }

        if (truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && truco.isManilha()) {
            return true;
        }
        if (truco.isGanhouRodada(AndamentoRodadaTrucoType.SEGUNDA) && truco.isManilha()) {
            return true;
        }
        if (truco.isEmpatouRodada(AndamentoRodadaTrucoType.PRIMEIRA) && truco.isManilha()) {
            return true;
        }
        // More than one manilha accepts regardless of round results, for example two manilhas with
        // the first round lost.
        if (truco.quantidadeManilhas() > 1) {
            return true;
        }

        return false;
    }

    public boolean isCorrer() {
        if (isNovaChamada()) {
            return false;
        }

        if (isAceitar()) {
            return false;
        }

        return true;
    }

}
