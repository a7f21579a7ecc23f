package br.com.calrerix.servidor;

import org.eclipse.jetty.websocket.api.Callback;
import org.eclipse.jetty.websocket.api.Session;

/**
 * Stand-in for the game's server: one WebSocket connection to a table
 * (/jogos/truco/{VARIANTE}/{mesa}/{CADEIRA} or /jogos/domino/{MODALIDADE}/{mesa}/{CADEIRA}),
 * handed to MesasRemotas as a Conexao.
 */
public class MesaSocket implements Session.Listener.AutoDemanding, Conexao {

	private final String jogo;
	private final String modalidade;
	private final int mesa;
	private final String cadeira;
	private Session sessao;

	public MesaSocket(String jogo, String modalidade, int mesa, String cadeira) {
		this.jogo = jogo;
		this.modalidade = modalidade;
		this.mesa = mesa;
		this.cadeira = cadeira;
	}

	@Override
	public void onWebSocketOpen(Session sessao) {
		this.sessao = sessao;
		MesasRemotas.abrir(this, jogo, modalidade, mesa, cadeira);
	}

	@Override
	public void onWebSocketText(String texto) {
		MesasRemotas.receber(this, texto);
	}

	@Override
	public void onWebSocketClose(int codigo, String motivo) {
		MesasRemotas.fechar(this);
	}

	@Override
	public synchronized void enviar(String texto) {
		if (sessao.isOpen()) {
			sessao.sendText(texto, Callback.NOOP);
		}
	}

	@Override
	public void fechar() {
		sessao.close();
	}
}
