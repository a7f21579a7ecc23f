/*
 * Central constants that other classes read statically: the title and version, server addresses,
 * socket ports, server folders, the look of in-table messages, timings and size limits. Every
 * field is final except SOM_ATIVO, which is a plain mutable static that any class can read or
 * write. Derived strings are built by concatenation from fields declared earlier, so changing a
 * base value changes every field built from it.
 */
package br.com.calrerix.jogos.cartas.configuracao;

import java.awt.Color;
import java.awt.Font;

public class Parametro {

	public static final String TITULO = "Mesa de Cartas OnLine";
	public static final String VERSAO = "1.3.8";
	
	public static final String LINK_SITE ="https://www.cartasonline.example/jogos";
	public static final String SERVIDOR_APP  ="app.cartasonline.example";
	public static final String URL_PAGAMENTO = "https://www.cartasonline.example/jogos/pagamento.jsp";
	/**
	 * URL_AVATAR, URL_SOM and SERVICO_REST are all built from SERVIDOR_APP, so changing the host
	 * moves all three. LINK_SITE and URL_PAGAMENTO are separate literals and do not follow that
	 * change.
	 */
	public static final String URL_AVATAR  ="https://" + SERVIDOR_APP + "/jogos/avatar/";
	public static final String URL_SOM = "https://" + SERVIDOR_APP + "/jogos/som/";
	public static final String SERVICO_REST = "https://" + SERVIDOR_APP  +"/jogos/ServicoRest";
		
	public static final int PORTA_SOCKET_JOGO_TCP = 51311;  
	public static final int PORTA_SOCKET_SERVICO_TCP = 51312;

	public static final String PASTA_AVATAR_SERVIDOR = "/var/www/html/jogos/avatar/";
	public static final String PASTA_DOWNLOAD_JOGOS_SERVIDOR = "/var/www/html/download/jogos/";	
	/**
	 * The default avatars are file paths on the server under PASTA_AVATAR_SERVIDOR, not web
	 * addresses.
	 */
	public static final String AVATAR_DEFAULT_MASCULINO = PASTA_AVATAR_SERVIDOR + "default_masculino.png";
	public static final String AVATAR_DEFAULT_FEMININO = PASTA_AVATAR_SERVIDOR + "default_feminino.png";

	/**
	 * These Font and Color objects are created when the class is first loaded, so reading any
	 * constant here also creates these AWT objects.
	 */
	public static final Font   FONTE_MENSAGEM        = new Font("Arial",Font.BOLD,22);
	public static final Font   FONTE_BOTAO_MENSAGEM  = new Font("Arial", Font.BOLD,22);
	public static final Color  COR_FUNDO_MENSAGEM  = new Color(217,232,238);
	public static final Color  COR_MENSAGEM  = Color.BLUE;
	
	/**
	 * This is the only non-final field, and it is a global switch with no synchronization around
	 * it.
	 */
	public static boolean SOM_ATIVO = true;
		
	/**
	 * Several timings exist twice, once in seconds and once in milliseconds, and each pair is kept
	 * in step by hand. For example, TEMPO_SEGUNDO_ESPERAR_JOGAR_TRUCO is 30 and
	 * TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_TRUCO is 30000, so editing one leaves the other unchanged.
	 */
	public static final int TEMPO_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR   = 1;
		
	public static final int TEMPO_SEGUNDO_MUDANCA_ESTADO     		 = 1;
	public static final int TEMPO_SEGUNDO_MENSAGEM           		 = 1;  //TEMPO PARA APARECER E SUMIR UMA MENSAGEM NA MESA
	public static final int TEMPO_SEGUNDO_ESPERAR_JOGAR_TRUCO       = 30;
	public static final int TEMPO_SEGUNDO_ESPERAR_JOGAR_CACHETA      = 30;
	public static final int TEMPO_SEGUNDO_JOGAR_AUTOMATICO_TRUCO     = 5;
	public static final int TEMPO_SEGUNDO_JOGAR_AUTOMATICO_CACHETA   = 5;
	public static final int TEMPO_SEGUNDO_MOSTRAR_BALAO              = 5; //TEMPO PARA APARECER E SUMIR UMA MENSAGEM NO BALAO
	public static final int TEMPO_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA = 5;
	public static final int TEMPO_SEGUNDO_ESPERAR_ALGUEM_BATER       = 3;
	public static final int TEMPO_SEGUNDO_MOSTRAR_JOGO_BATIDO        = 60;
	public static final int TEMPO_SEGUNDO_NOVA_PARTIDA        	     = 30;
	
	public static final int TEMPO_MILI_SEGUNDO_THREAD_MESA   		              = 3000; //ESPERA PARA QUALQUER MENSAGEM (EXEMPLO: ANIMACAO)
	public static final int TEMPO_MILI_SEGUNDO_THREAD_SALA   		              = 5000; //REPROCESSAR TODA INFORMACAO DA SALA (LISTA DE USUARIOS CONECTADOS)
	public static final int TEMPO_MILI_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR     = 1000;
	public static final int TEMPO_MILI_SEGUNDO_MUDANCA_ESTADO     		 		 = 1000; //ESPERA PARA CADA MUDANCA DE ESTADO NO JOGO
	public static final int TEMPO_MILI_SEGUNDO_MENSAGEM           		 		 = 1000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_CHAMADA          = 3000; 
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_MAO_ONZE     	 = 3000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_NOVA_PARTIDA     = 3000;
	
	public static final int TEMPO_MILI_SEGUNDO_PROCESSAR_SINAL_AUTOMATICO    = 60000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_TRUCO           = 30000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_CACHETA         = 30000;
	public static final int TEMPO_MILI_SEGUNDO_MOSTRAR_BALAO                 = 5000; //TEMPO PARA APARECER E SUMIR UMA MENSAGEM NO BALAO
	public static final int TEMPO_MILI_SEGUNDO_NOVA_PARTIDA        	         = 30000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA    = 5000;
	public static final int TEMPO_MILI_SEGUNDO_REPROCESSAR_ANDAMENTO    = 10000;
	public static final int TEMPO_MILI_SEGUNDO_MOSTRAR_JOGO_BATIDO           = 60000;
	public static final int TEMPO_MILI_SEGUNDO_ESPERAR_ALGUEM_BATER          = 3000;
	public static final int TEMPO_MILI_SEGUNDO_RECONEXAO_BANCO_DADOS         = 3000;	
	/**
	 * 180000 ms is 3 minutes.
	 */
	public static final int TEMPO_MILI_SEGUNDO_ATUALIZAR_ULTIMO_ACESSO       = 180000;
	
	/**
	 * This value is counted in minutes, unlike the second and millisecond fields above.
	 */
	public static final int TEMPO_MINUTO_DESCONECTAR_JOGADOR				 = 10;
	
	public static final int TAMANHO_MAXIMO_MENSAGEM = 100;
	public static final int QUANTIDADE_MENSAGEM_HISTORICO = 20;
	
	public static final int QUANTIDADE_TENTATIVA_SOCKET = 5;
	public static final int PONTUACAO_INICIAL_CACHETA = 7;
	public static final String DELIMITADOR_DADOS_SOCKET = "|";
	/**
	 * "|" means alternation in a regular expression, so String.split with the raw delimiter would
	 * split between every character. The escaped form "\\|" matches a literal pipe.
	 */
	public static final String DELIMITADOR_DADOS_SOCKET_REGEX  = "\\" + DELIMITADOR_DADOS_SOCKET;
	
	/**
	 * These two limits describe the same size, 100000 bytes equal to 100 decimal kilobytes, and
	 * must be changed together.
	 */
	public static final int TAMANHO_MAXIMO_AVATAR_BYTES = 100000;
	public static final int TAMANHO_MAXIMO_AVATAR_KBYTES = 100;
	
}
