package br.com.calrerix.jogos.cartas.type;

/**
 * 01 - (AGUARDAR_JOGADORES) - Loop para Verificar Quantidades de Jogadores na Mesa Conectados
 * 02 - (CARREGAR_DADOS_JOGADORES) - Carregar informacoes dos jogadores
 * 03 - (INICIAR_PARTIDA) - Altera o Status da Partida
 * 04 - (INICIAR_RODADA) - Incrementa Andamento
 * 05 - (SORTEAR_CARTAS) - Sorteio de Cartas para o Conjunto de Rodadas
 * 06 - (DISTRIBUIR_CARTA) - Envia Cartas para os Respectivos Jogadores Sorteados
 * 07 - (VERIFICAR_CARTAS) - Verifica cartas recebidas
 * 08 - (DEFINIR_JOGADOR_INICIA) - Define qual o jogador ira iniciar, se ele já não estiver definido (somente na primeira vez)
 * 09 - (JOGAR_RODADA1_*) - Aguarda Jogada do Jogador da Rodada 1
 * 10 - (JOGAR_RODADA2_*) - Aguarda Jogada do Jogador da Rodada 2
 * 11 - (JOGAR_RODADA3_*) - Aguarda Jogada do Jogador da Rodada 3
 * 12 - (RESPONDER_CHAMADA_ACAO) - Aguarda os Jogadores que não jogaram Responder Chamada
 * 13 - (QUESTIONAR_MAO_ONZE) - Aguarda resposta do Jogador para ver se iniciará com MÃOONZE
 * 14 - (RESPONDER_MAO_ONZE) - Aguarda que os demais Jogadores que não jogaram como ACEITO a MÃOONZE ALTERAR as suas Respostas de ACEITO para QUERO ou CORRE
 * 15 - (FINALIZAR_RODADA) - Ao finalizar a rodada as pontuacoes serão atualizadas
 * 16 - (GRAVAR_PARTIDA) - Grava resultado da RODADA
 * 17 - (INICIAR_RODADA) - Incrementa Andamento
 * 18 - (FINALIZAR_PARTIDA) - Altera o Status da Partida
 * 19 - (AGUARDAR_JOGADORES) - Loop para Aguardar na Mesa
 * 20 ... os demais pode acontecer depois de finalizar a partida
 * 
 */
public enum AndamentoType {
	
	AGUARDAR_JOGADORES("Aguardando Jogadores", 0, 1_000, false),
	
	CARREGAR_DADOS_JOGADORES("Carregando Dados Jogadores", 0, 1_000, false),
	
	INICIAR_PARTIDA("Iniciando Partida", 0, 1_000, false),
	
	INICIAR_RODADA("Iniciando Rodada", 0, 1_000, false),
	
	SORTEAR_CARTAS("Embaralhando Cartas", 0, 1_000, false),
	
	DISTRIBUIR_CARTA("Distribuindo Cartas", 0, 150, false),
	
	VERIFICAR_CARTAS("Verificando Cartas", 0, 1_000, false),
	
	DEFINIR_JOGADOR_INICIA("Definindo Jogador que Inicia", 0, 1_000, false),
	
	JOGAR_RODADA1_JOGADOR1("Aguardando Jogador", 1, 1_000, true),
	
	JOGAR_RODADA1_JOGADOR2("Aguardando Jogador", 1, 1_000, true),
	
	JOGAR_RODADA1_JOGADOR3("Aguardando Jogador", 1, 1_000, true),
	
	JOGAR_RODADA1_JOGADOR4("Aguardando Jogador", 1, 1_000, true),
	
	JOGAR_RODADA2_JOGADOR1("Aguardando Jogador", 2, 1_000, true),
	
	JOGAR_RODADA2_JOGADOR2("Aguardando Jogador", 2, 1_000, true),
	
	JOGAR_RODADA2_JOGADOR3("Aguardando Jogador", 2, 1_000, true),
	
	JOGAR_RODADA2_JOGADOR4("Aguardando Jogador", 2, 1_000, true),
	
	JOGAR_RODADA3_JOGADOR1("Aguardando Jogador", 3, 1_000, true),
	
	JOGAR_RODADA3_JOGADOR2("Aguardando Jogador", 3, 1_000, true),
	
	JOGAR_RODADA3_JOGADOR3("Aguardando Jogador", 3, 1_000, true),
	
	JOGAR_RODADA3_JOGADOR4("Aguardando Jogador", 3, 1_000, true),
	
	
	MOSTRAR_GANHADOR_RODADA1("Mostrando Ganhador Rodada", 1, 2_000, false),
	
	MOSTRAR_GANHADOR_RODADA2("Mostrando Ganhador Rodada", 2, 2_000, false),
	
	MOSTRAR_GANHADOR_RODADA3("Mostrando Ganhador Rodada", 3, 2_000, false),
	
	RESPONDER_CHAMADA_ACAO("Aguardando Resposta Chamada", 0, 1_000, false),
	
	QUESTIONAR_MAO_ONZE("Aguardando Resposta Mão Onze", 0, 1_000, false),
	
	RESPONDER_MAO_ONZE("Respondendo Mão Onze", 0, 1_000, false),
	
	FINALIZAR_RODADA("Finalizando Rodada", 0, 1_000, false),
	
	GRAVAR_PARTIDA("Gravando Partida", 0, 1_000, false),
	
	FINALIZAR_PARTIDA("Finalizando Partida", 0, 1_000, false),
	
	JOGADOR_SAIU_MESA("Jogador Saiu da Mesa", 0, 1_000, false),
	
	
	//Cacheta
	COMPRAR_JOGADOR1("Aguardando Compra", 0, 1_000, true),
	
	COMPRAR_JOGADOR2("Aguardando Compra", 0, 1_000, true),
	
	COMPRAR_JOGADOR3("Aguardando Compra", 0, 1_000, true),
	
	COMPRAR_JOGADOR4("Aguardando Compra", 0, 1_000, true),
	
	DESCARTAR_JOGADOR1("Aguardando Descarte", 0, 1_000, true),
	
	DESCARTAR_JOGADOR2("Aguardando Descarte", 0, 1_000, true),
	
	DESCARTAR_JOGADOR3("Aguardando Descarte", 0, 1_000, true),
	
	DESCARTAR_JOGADOR4("Aguardando Descarte", 0, 1_000, true),
	
	BATEU_9_JOGADOR1("Jogador Bateu com as 9 Cartas", 0, 1_000, true),
	
	BATEU_9_JOGADOR2("Jogador Bateu com as 9 Cartas", 0, 1_000, true),
	
	BATEU_9_JOGADOR3("Jogador Bateu com as 9 Cartas", 0, 1_000, true),
	
	BATEU_9_JOGADOR4("Jogador Bateu com as 9 Cartas", 0, 1_000, true),
	
	BATEU_10_JOGADOR1("Jogador Bateu com as 10 Cartas", 0, 1_000, true),
	
	BATEU_10_JOGADOR2("Jogador Bateu com as 10 Cartas", 0, 1_000, true),
	
	BATEU_10_JOGADOR3("Jogador Bateu com as 10 Cartas", 0, 1_000, true),
	
	BATEU_10_JOGADOR4("Jogador Bateu com as 10 Cartas", 0, 1_000, true),
	
	AGUARDAR_ALGUEM_BATER1("Aguardando Alguém Bater", 0, 3_000, false),
	
	AGUARDAR_ALGUEM_BATER2("Aguardando Alguém Bater", 0, 3_000, false),
	
	AGUARDAR_ALGUEM_BATER3("Aguardando Alguém Bater", 0, 3_000, false),
	
	AGUARDAR_ALGUEM_BATER4("Aguardando Alguém Bater", 0, 3_000, false);
	
	
	//---------------------------------------------------------------------------------------
	
	private final String descricao;
	
	private final int rodada;
	
	private final int tempoMiliSegundos;
	
	private final boolean modoJogar;

	private AndamentoType(String descricao, int rodada, int tempoMiliSegundos, boolean modoJogar) {
		this.descricao = descricao;
		this.rodada = rodada;
		this.tempoMiliSegundos = tempoMiliSegundos;
		this.modoJogar = modoJogar;
	}

	public String getDescricao() {
		return descricao;
	}

	public int getRodada() {
		return rodada;
	}

	public int getTempoMiliSegundos() {
		return tempoMiliSegundos;
	}

	public boolean isModoJogar() {
		return modoJogar;
	}
	
}
