/*
 * Periodically sends a signal naming the automatic player's strongest card. processar does nothing
 * for a non-automatic player or within a minute of the last signal. Otherwise it sends one
 * SinalForm for the first card found in a fixed priority order.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.form.SinalForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.cartas.util.Horario;

import java.util.Calendar;
import java.util.Date;

public class SinalJogadorAutomaticoTruco {

    /**
     * Set at construction, so the first signal can go out only after more than a minute of this
     * object's life.
     */
    private Date dataHoraUltimoSinal = Horario.agora();
    private TrucoFachada truco;

    public SinalJogadorAutomaticoTruco(TrucoFachada truco) {
        this.truco = truco;
    }

    public void processar() {
        if (!JogadorSingleton.getInstancia().isAutomatico()) {
            return;
        }

        Calendar calendarAgora = Calendar.getInstance();
        calendarAgora.setTime(Horario.agora());

        Calendar calendarUltimaMensagem = Calendar.getInstance();
        calendarUltimaMensagem.setTime(dataHoraUltimoSinal);

        // The gap must exceed 60000 ms: exactly 60000 returns early, while 60001 goes on to the
        // checks.
        if (calendarAgora.getTimeInMillis() - calendarUltimaMensagem.getTimeInMillis() <= (60 * 1000)) {
            return;
        }

        // Priority runs zap, escorpeta, espada, ourinho, az, dois, tres, and only the first match
        // is sent. The timestamp is updated only when a signal goes out, so a hand with none of
        // these cards is checked again on the next call.
        if (truco.isZap()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.ZAP));
            return;
        }
        if (truco.isEscorpeta()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.ESCORPETA));
            return;
        }
        if (truco.isEspada()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.ESPADA));
            return;
        }
        if (truco.isOurinho()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.OURINHO));
            return;
        }
        if (truco.isAz()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.AZ));
            return;
        }
        if (truco.isDois()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.DOIS));
            return;
        }
        if (truco.isTres()) {
            dataHoraUltimoSinal = Horario.agora();
            ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.TRES));
            return;
        }
    }

}
