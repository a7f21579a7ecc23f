package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.lib.util.Censura;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Esta classe envia o diálogo digitado na mesa.
 */
public class Dialogo {

    public static String balaoVoce = "";
    public static String balaoOponenteDireita = "";
    public static String balaoParceiro = "";
    public static String balaoOponenteEsquerda = "";
    public static String balaoVisitante = "";
    private int jogoId;
    private long jogadorId;
    private String mensagem;

    public Dialogo() {
    }

    /**
     * @return the jogadorId
     */
    public long getJogadorId() {
        return jogadorId;
    }

    /**
     * @param jogadorId the jogadorId to set
     */
    public void setJogadorId(long jogadorId) {
        this.jogadorId = jogadorId;
    }

    /**
     * @return the jogoId
     */
    public int getJogoId() {
        return jogoId;
    }

    /**
     * @param jogoId the jogoId to set
     */
    public void setJogoId(int jogoId) {
        this.jogoId = jogoId;
    }

    /**
     * @return the mensagem
     */
    public String getMensagem() {
        return mensagem;
    }

    /**
     * @param mensagem the mensagem to set
     */
    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    /**
     *
     * Envia a mensagem do chat, censurada, em partes de até 100 caracteres.
     *
     * @param mensagem
     */
    public void enviar(String mensagem) {
        String mensagemCompleta = mensagem;

        // esta variável é usada para fazer um pequeno delay, para as mensagens em duas partes ou mais chegarem em ordem.
        int quantidadeEnvio = 0;

        final Timer timer = new Timer();

        do {
            String mensagemParcial;

            if (mensagemCompleta.length() > 100) {
                mensagemParcial = mensagemCompleta.substring(0, 100);
                mensagemCompleta = mensagemCompleta.substring(100, mensagemCompleta.length());
            }
            else {
                mensagemParcial = mensagemCompleta;
                mensagemCompleta = "";
            }

            mensagemParcial = Censura.censurar(mensagemParcial);

            DialogoMesaForm envioDialogoMesa = new DialogoMesaForm();
            envioDialogoMesa.setMensagem(mensagemParcial);

            TarefaEnvioChat tarefaEnvioChat = new TarefaEnvioChat();
            tarefaEnvioChat.setEnvioDialogoMesa(envioDialogoMesa);

            timer.schedule(tarefaEnvioChat, quantidadeEnvio * 5000);

            quantidadeEnvio++;
        }
        while (mensagemCompleta.length() > 0);

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
            }
        }, quantidadeEnvio * 5000);

    }

    public static String formatarMensagemChat(String quemEnviou, String mensagem) {
        String mensagemMostrada = mensagem;
        mensagemMostrada = Censura.censurar(mensagemMostrada);

        String retorno = "\n";
        retorno = retorno + quemEnviou + ": " + mensagemMostrada;

        return retorno;
    }

}
